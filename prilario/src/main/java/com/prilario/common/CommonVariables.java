/*
 * Loads prilario.properties from the working directory once, when INSTANSE is created on first use
 * of the class, and serves the serial port number from it.
 */
package com.prilario.common;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class CommonVariables {
    public static final CommonVariables INSTANSE = new CommonVariables();

    private final Properties properties = new Properties();

    private CommonVariables() {
        try (FileInputStream in = new FileInputStream("prilario.properties")) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getCommPortNum() {
        return properties.getProperty("commPortNum");
    }
}
