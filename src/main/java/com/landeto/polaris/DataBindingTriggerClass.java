package com.landeto.polaris;

/**
 * This acts as a way to trigger the application data binding for the app's constants (BR.class & R
 * .class)
 * It should not contain any code!
 */
public class DataBindingTriggerClass {

}
