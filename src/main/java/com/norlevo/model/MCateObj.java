/*
 * One category; getTitleCate picks ViName or EnName by language.
 */
package com.norlevo.model;

public class MCateObj {
	public String Id;
	public String No;
	public String ViName;
	public String EnName;
}
