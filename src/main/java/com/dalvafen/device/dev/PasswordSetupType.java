package com.dalvafen.device.dev;

/**
 * How a new device's password is set; the ODM's passwordConfigWay is an index of these.
 */
public enum PasswordSetupType {
    /** The user may give a password or leave it empty. */
    OPTIONAL,
    /** The user must give a password. */
    FORCE_USER_INPUT,
    /** No password is asked; one made from the device ID is set. */
    FORCE_RANDOM,
    /** No password is asked or set. */
    NONE
}
