/*
 * Map adapter that matches keys by isomorphicEquals and isomorphicHashCode instead of their own
 * equals and hashCode. Each non-null key is wrapped in an IsomorphicWrapper that forwards equals
 * and hashCode to those methods, and the wrapper is what the delegate map stores, while null keys
 * pass through unwrapped. Lookups build a temporary wrapper, query the delegate, then hand it back
 * to a one-slot static cache for reuse. The key and entry views unwrap keys on the way out; values
 * are never wrapped.
 */
package de.daltalia.ki.util.hash;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import de.daltalia.ki.util.Utils;
import junit.framework.Assert;

@SuppressWarnings("unchecked")
public class IsomorphicHashTableWrapper extends AbstractMap implements Map, Serializable
{
	//**************************************************************************
	// VARIABLES
	//**************************************************************************

	protected final Map _delegateMap;
	/**
	 * Both views are built lazily on first request and then reused; they read the delegate live.
	 */
	private Set _entrySet;
	private Set _keySet;
	
	//**************************************************************************
	// INNERE KLASSEN
	//**************************************************************************


	static final class IsomorphicWrapper implements Serializable
	{
		private IIsomorphicHashable _object;
		/**
		 * One-slot pool shared by every map instance, touched only through the two static
		 * synchronized methods.
		 */
		private static IsomorphicWrapper _cachedIsomorphicWrapper = null;

		
		/**
		 * Offers a wrapper for reuse, replacing any wrapper already cached; null is ignored, so
		 * callers may pass what createWrapper returned for a null key.
		 */
		public final static synchronized void unUseIsomorphicWrapper(IsomorphicWrapper	oldWrapper)
		{
			if (oldWrapper != null)
			{
				_cachedIsomorphicWrapper = oldWrapper;
			}
		}
		 


		/**
		 * Takes the cached wrapper if there is one and clears the slot, so no other caller
		 * receives it, then repoints it at the new key; otherwise allocates a fresh wrapper.
		 */
		public final static synchronized IsomorphicWrapper createIsomorphicWrapper(IIsomorphicHashable key)
		{
			if (_cachedIsomorphicWrapper == null)
			{
				return new IsomorphicWrapper(key);
			}
			else
			{
				IsomorphicWrapper isomorphicWrapper = _cachedIsomorphicWrapper;
				 _cachedIsomorphicWrapper = null;
				 
				 isomorphicWrapper._object = key;
				return (isomorphicWrapper);
			}
		}

		
		
		private IsomorphicWrapper(IIsomorphicHashable object)
		{
			_object = object;
		}
	
			
		@Override
		public boolean equals(Object anObject)
		{
			if (anObject instanceof IsomorphicWrapper)
			{
				// Equal only to another wrapper whose key this wrapper's key reports as
				// isomorphically equal; never equal to an unwrapped object.
				return (getIsomorphicHashable().isomorphicEquals(((IsomorphicWrapper)anObject).getIsomorphicHashable()));
}
			else
			{
				return false;
			}
		}
	
		@Override
		public int hashCode()
		{
			// Keys that are isomorphically equal must share an isomorphicHashCode, or a hashing
			// delegate will not find them.
			return (getIsomorphicHashable().isomorphicHashCode());
			}
		
		
		
		public final IIsomorphicHashable getIsomorphicHashable()
		{
			return _object;
		}	
		
	}
	
	//**************************************************************************
	// CONSTRUCTORS
	//**************************************************************************

	public IsomorphicHashTableWrapper()
	{
		this(new HashMap());
	}
	
	public IsomorphicHashTableWrapper(Map delegateMap)
	{
		_delegateMap = delegateMap;
	}
	
	//**************************************************************************
	// Map IMPLEMENTATION
	//**************************************************************************

	@Override
	public void clear()
	{
		// Each stored wrapper is offered to the cache before clearing; with a single slot, only
		// the last key visited stays cached.
		for(Iterator i = _delegateMap.keySet().iterator(); i.hasNext();)
		IsomorphicWrapper.unUseIsomorphicWrapper((IsomorphicWrapper)i.next());
		
		_delegateMap.clear();
	}

	@Override
	public boolean containsKey(Object key)
	{
		// For a null key createWrapper returns null, so the delegate is asked about a null key
		// directly.
		IsomorphicWrapper wrapper = createWrapper(key);
		boolean result = _delegateMap.containsKey(wrapper);
		// Handing the temporary wrapper back lets the next lookup or insertion reuse it instead of
		// allocating.
		IsomorphicWrapper.unUseIsomorphicWrapper(wrapper);
		return result;
	}

	@Override
	public boolean containsValue(Object value)
	{
		return (_delegateMap.containsValue(value));
	}

	private final IsomorphicWrapper createWrapper(Object key)
	{
		if (key == null)
		{
			return null;
		}
		else
		if (key instanceof IIsomorphicHashable)
		{
			return IsomorphicWrapper.createIsomorphicWrapper((IIsomorphicHashable)key);
		}
		else
		{
			// A key that is not IIsomorphicHashable ends the call with a JUnit
			// AssertionFailedError; the return after it is never reached.
			Assert.fail();
			return null;
		}
		
	}
	
	@Override
	public Set entrySet()
	{
		if (_entrySet == null)
		{
			_entrySet = new AbstractSet()
			{
				@Override
				public Iterator iterator()
				{
					return new Iterator()
					{
							private Iterator i = _delegateMap.entrySet().iterator();

						@Override
						public boolean hasNext()
						{
							return i.hasNext();
						}
						
						@Override
						public Object next()
						{
							final Map.Entry currEntry = (Map.Entry)i.next();
							final IsomorphicWrapper currWrapper = (IsomorphicWrapper)currEntry.getKey();
							
							return new Map.Entry()
							{
								@Override
								public Object getKey()
								{
									return (currWrapper == null) ? null : currWrapper.getIsomorphicHashable();
								}
								
								@Override
								public Object getValue()
								{
									return currEntry.getValue();
								}
								
								@Override
								public Object setValue(Object newValue)
								{
									return currEntry.setValue(newValue);
								}
								
								@Override
								public boolean equals(Object anObject)
								{
									if (!(anObject instanceof Map.Entry))
									{
										return false;
									}
										
									Map.Entry anEntry = (Map.Entry)anObject;
									return (Utils.equals(getKey(), anEntry.getKey()) && Utils.equals(getValue(), anEntry.getValue()));
								}
								
								@Override
								public int hashCode()
								{
									return (currEntry.hashCode());
								}
							};
						}
						
						@Override
						public void remove()
						{
							// Removes through the delegate iterator, so the entry leaves the map.
							i.remove();
						}
					};
				}
				
				@Override
				public int size()
				{
					return IsomorphicHashTableWrapper.this.size();
				}
				
				@Override
				public boolean contains(Object k)
				{
					return containsKey(k);
				}
			};
		}

		return _entrySet;
	}

	@Override
	public Object get(Object key)
	{
		// A null key skips wrapping and is looked up in the delegate as null.
		if (key == null)
		{
			return _delegateMap.get(null);
		}
		else
		{
			IsomorphicWrapper wrapper = createWrapper(key);
			Object result = _delegateMap.get(wrapper);
			IsomorphicWrapper.unUseIsomorphicWrapper(wrapper);
			return result;
		}
	}

	@Override
	public boolean isEmpty()
	{
		return (_delegateMap.isEmpty());
	}

	@Override
	public Set keySet()
	{
		if (_keySet == null)
		{
			_keySet = new AbstractSet()
			{
				@Override
				public Iterator iterator()
				{
					return new Iterator()
					{
							private Iterator i = _delegateMap.entrySet().iterator();
					
						@Override
						public boolean hasNext()
						{
							return i.hasNext();
						}
						
						@Override
						public Object next()
						{
							final Map.Entry currEntry = (Map.Entry)i.next();
							final IsomorphicWrapper currWrapper = (IsomorphicWrapper)currEntry.getKey();
							
							// Unwraps each stored key so callers see their own objects, or null
							// for the null key.
							return (currWrapper == null) ? null : currWrapper.getIsomorphicHashable();
						}
						
						@Override
						public void remove()
						{
							i.remove();
						}
					};
				}
				
				@Override
				public int size()
				{
					return IsomorphicHashTableWrapper.this.size();
				}
				
				@Override
				public boolean contains(Object k)
				{
					return containsKey(k);
				}
			};
		}

		return _keySet;
	}

	@Override
	public Object put(Object key, Object value)
	{
		if (key == null)
		{
			return (_delegateMap.put(null, value));
		}
		else
		{
			// The wrapper created here becomes the stored key and is not handed back to the cache;
			// if an isomorphic key is already present, the value is replaced and the old one
			// returned.
			return _delegateMap.put(createWrapper(key), value);
		}
	}

	@Override
	public Object remove(Object key)
	{
		IsomorphicWrapper wrapper = createWrapper(key);
		// It is the lookup wrapper, not the stored one, that is handed back to the cache
		// afterwards.
		Object result = _delegateMap.remove(wrapper);
		IsomorphicWrapper.unUseIsomorphicWrapper(wrapper);
		return (result);
	}

	@Override
	public int size()
	{
		return _delegateMap.size();
	}

	@Override
	public Collection values()
	{
		return _delegateMap.values();
	}
}
