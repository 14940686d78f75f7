package com.norlevo.model;

import java.util.HashMap;

/**
 * The config server's answer: the keys asked for, with their values.
 */
public class LoginData {
	/**
	 * Null when the answer has no Data field.
	 */
	public HashMap<String, String> Data;
}
