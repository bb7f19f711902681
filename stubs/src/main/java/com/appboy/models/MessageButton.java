// Stand-in for Appboy's in-app message button.
package com.appboy.models;

public class MessageButton {
    private final int id;

    public MessageButton(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
