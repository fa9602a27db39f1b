package com.prilario;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Runs the controller's stand-in, stubs/mpku50.py, linked at COM1 on its state file. */
public class Mpku50 {
    private final Process process;

    public Mpku50() throws Exception {
        // Paths are relative to the working directory, so the tests must run from prilario.
        process = new ProcessBuilder("python3", "../stubs/mpku50.py", "COM1", "../stubs/mpku50-state.json")
                .redirectErrorStream(true).start();
        // its first line says the link is in place
        System.out.println(new BufferedReader(new InputStreamReader(process.getInputStream())).readLine());
    }

    public void signal(String name) throws Exception {
        // Uses the kill command, so it needs a Unix-like system.
        new ProcessBuilder("kill", "-" + name, String.valueOf(process.pid())).start().waitFor();
    }

    public void stop() throws Exception {
        signal("CONT"); // a stopped process would not end on SIGTERM
        process.destroy();
        process.waitFor();
    }
}
