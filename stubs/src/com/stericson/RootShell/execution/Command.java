/*
 * Stand-in for the RootShell library (not served by any registry reached here): written from the
 * app's calls only. A numbered list of shell lines for Shell.add.
 */
package com.stericson.RootShell.execution;

public class Command {

    final int id;
    final String[] lines;

    public Command(int id, String... lines) {
        this.id = id;
        this.lines = lines;
    }
}
