/*
 * Empty class; it declares no fields or methods and carries no data.
 */
package com.syrabex.common;

public class PluginProperty {

}
