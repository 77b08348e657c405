/*
 * Declares one no-argument void operation, doSetting, whose implementations may throw any
 * Exception.
 */
package de.daltalia.ki.mas.xml;

public interface IDelaySettings {
	
	public abstract void doSetting() throws Exception; 

}
