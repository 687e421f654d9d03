/*
 * Runs the same guide and splash flow as GuideActivity, under its own activity class.
 */
package com.renvovio.wxdoorbell.view;

public class GuideIconActivity extends GuideActivity{

}
