package de.daltalia.ki.gui.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationListAble;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

/**
 * The functions an expression may call: those of the library and the user functions of the
 * model, for expressions evaluated by objects of an object class.
 */
public interface IExpertFilterFunctionDeclarationListAble extends IFunctionDeclarationListAble, ICopyable {

	/**
	 * @return the object class whose objects evaluate the expression, or null
	 */
	public IObjectClassDeclaration getObjectClassDeclaration();

	/**
	 * Sets the object class returned by getObjectClassDeclaration, whose objects evaluate the
	 * expression and so decide which functions the list offers.
	 */
	public void setObjectClassDeclaration(IObjectClassDeclaration objectClassDeclaration);

	/**
	 * @param seSAmModelDeclaration the model whose user functions are offered, or null
	 */
	public void setSeSAmModelDeclaration(ISeSAmModelDeclaration seSAmModelDeclaration);
}
