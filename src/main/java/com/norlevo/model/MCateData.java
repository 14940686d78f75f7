/*
 * Gson target for the categories answer, a list held in Data.
 */
package com.norlevo.model;

import java.util.ArrayList;

public class MCateData {
	public ArrayList<MCateObj> Data;
}
