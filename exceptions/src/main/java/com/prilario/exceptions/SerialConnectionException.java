/*
 * Checked exception that callers must catch or declare.
 */
package com.prilario.exceptions;

public class SerialConnectionException extends Exception{
    public SerialConnectionException(String msg){
        super(msg);
    }

    /**
     * Leaves the detail message null, so getMessage returns null.
     */
    public SerialConnectionException(){
        super();
    }
}
