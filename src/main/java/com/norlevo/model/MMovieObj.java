package com.norlevo.model;

import com.orm.SugarRecord;

/**
 * A movie of the server's lists, also kept in the local history. SugarRecord's own id takes the
 * "Id" column, so the movie's id has a name of its own.
 */
public class MMovieObj extends SugarRecord {
	public String MovieId;
	public String Title;
	public String Introdution;
	public String SmallThumb;
	public String LargeThumb;
	/**
	 * Zero or less hides the episode line in AtDetails.
	 */
	public int TotalEp;
	public int CurrentEp;
}
