/*
 * Describes one activity world in a model: besides the inherited agent declaration state, it owns
 * the declarations of the world's start objects. Any change to that list is reported as a change
 * of this declaration. createObject builds the runtime world, which later creates its start
 * objects from this list. Copying and removal handle the list together with the inherited state.
 */
package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.ObjectInstanceDeclarationList;
import de.daltalia.ki.mas.entity.object.agent.AbstractActivityAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityWorldClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ActivityWorldInstanceDeclaration extends AbstractActivityAgentInstanceDeclaration
    implements IActivityWorldInstanceDeclaration
{
    
	//
	// fields
	//
	
	private final transient ChangeListener _changeListener = new ChangeListener()
        {

            // Forwards each change event of the start-object list as a state change of this whole
            // declaration, so its own listeners see edits made through the list.
            public void stateChanged(ChangeEvent e)
            {
                fireStateChanged();
            }

           
        };
    
    
    /**
    * The declarations of the start objects of this world.
    */    
    private final ObjectInstanceDeclarationList _objectInstanceDeclarationList = new ObjectInstanceDeclarationList();
    
    //
    // constructors
    //
    
    public ActivityWorldInstanceDeclaration(IActivityWorldClassDeclaration worldClassDeclaration)
    {
        super(worldClassDeclaration);

        // The list is final and created with this object, so registering once here covers every
        // edit this declaration's list will see.
        _objectInstanceDeclarationList.addChangeListener(_changeListener);
        
        initObjectFeatureInstanceDeclarationList(worldClassDeclaration);
    }
    
    
    
    protected ICopyable createInstance(Map objectMapping)
    {
        // Builds the target of a copy through the class declaration's factory method;
        // objectMapping is not used here, and the state is filled in by copyInto.
        return getActivityWorldClassDeclaration().createActivityWorldInstanceDeclaration();
    }
    
    //
    // methods
    //
    
    /*
     * concrete create-methods
     * 
     */
    public IObject createObject(IObjectCreateFunctionArgs objectCreateFunctionArgs)
        throws ModelCompilingException
    {
   		// Each call yields a new ActivityWorld bound to this declaration.
   		return new ActivityWorld(this, objectCreateFunctionArgs);
    }
    
    
    public IActivityWorldClassDeclaration getActivityWorldClassDeclaration()
    {
        // The cast holds because the constructor only accepts an IActivityWorldClassDeclaration.
        return (IActivityWorldClassDeclaration) getActivityAgentClassDeclaration();
    }
    
    
    public ObjectInstanceDeclarationList getObjectInstanceDeclarationList()
    {
        // Returns the held list itself, so edits by callers change this declaration and fire its
        // state change.
        return _objectInstanceDeclarationList;
    }
    
    
    public IWorldClassDeclaration getWorldClassDeclaration()
    {
        return (IWorldClassDeclaration) getObjectClassDeclaration();
    }
    
    
    public void remove()
    {
        // The initial objects have to deleted from this one.
        remove(getObjectInstanceDeclarationList());
        
        // Runs after the start-object declarations have been removed, so the inherited removal
        // comes last.
        super.remove();
    }
    
    public void copyInto(Object dstObject, Map objectMapping)
    {
        super.copyInto(dstObject, objectMapping);
        
        IActivityWorldInstanceDeclaration dstActivityWorldInstanceDeclaration = (IActivityWorldInstanceDeclaration) dstObject;
        
        // Uses the same objectMapping as the inherited copy, so both parts of the copy draw on one
        // mapping.
        getObjectInstanceDeclarationList().copyInto(dstActivityWorldInstanceDeclaration.getObjectInstanceDeclarationList(), objectMapping);
    }
}
