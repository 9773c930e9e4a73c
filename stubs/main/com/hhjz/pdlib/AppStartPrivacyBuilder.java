package com.hhjz.pdlib;

/**
 * Stand-in for the SDK's start-up privacy dialog builder (stubs/, not the SDK): only the dialog
 * theme the app names. No dialog is shown.
 */
public class AppStartPrivacyBuilder {

    public enum DialogTheme {
        WhiteBgAndBlueBt
    }
}
