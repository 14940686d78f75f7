/*
 * Signed-in user; FragHome sends Id and Key as userid and key.
 */
package com.norlevo.model;

public class MUserObj {
	public String Id;
	public String Key;
	public int View;
}
