package com.norlevo.model;

/**
 * The login answer: code 13 for a new user, 1 for a known one.
 */
public class MUserData {
	public int code;
	/**
	 * Null when the answer carries no user.
	 */
	public MUserObj data;
}
