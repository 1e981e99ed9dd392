/*
 * Subclass with no members of its own, so it behaves exactly as the splash screen.
 */
package com.solmetor.rotatecamera.activity;

public class MainFestXActivity extends MainFestActivity {

}
