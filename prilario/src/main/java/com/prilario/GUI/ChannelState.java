package com.prilario.GUI;

/** The state of a channel, kept by its ExtendedButton. */
public class ChannelState {
}
