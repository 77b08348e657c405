/*
 * Unchecked exception carrying only a message, so no throws clause is needed.
 */
package de.daltalia.ki.mas.holon.tools;

public class AlreadyInRoleException extends RuntimeException {

    public AlreadyInRoleException(String string) {
        super(string);
    }
}
