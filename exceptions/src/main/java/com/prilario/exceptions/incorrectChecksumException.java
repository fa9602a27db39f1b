/*
 * Checked exception callers must catch or declare, with an optional detail message.
 */
package com.prilario.exceptions;

public class incorrectChecksumException extends Exception{
    public incorrectChecksumException(String msg){
        super(msg);
    }

    public incorrectChecksumException(){
        super();
    }
}
