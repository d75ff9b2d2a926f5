/*
 * Stand-in for AdventNet's com.adventnet.snmp.beans.DataException, which no package registry
 * serves. Written for this project from its callers: the checked exception of a SET whose value
 * does not fit the object's type.
 */
package com.adventnet.snmp.beans;

public class DataException extends Exception
{
    public DataException(String message)
    {
        super(message);
    }
}
