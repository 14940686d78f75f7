/*
 * Gson target for one movie page; Data holds its movies.
 */
package com.norlevo.model;

import java.util.ArrayList;

public class MListMovieData {
	public ArrayList<MMovieObj> Data;
}
