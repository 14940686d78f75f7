package com.norlevo.constants;

/**
 * Values shared by every screen. The server values are filled from the remote config on start.
 */
public class Constants {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int VERSION_CODE;
	public static String DEVICES_ID;
	/**
	 * The config server, asked first on start; it names the movie server in "hd.serverlink".
	 */
	public static String URL_CONFIG_SERVER = "https://hdconfig.example/";
	/**
	 * Null until GlobalInstance.updateConfig copies the config into this and
	 * NUMBER_ADD_VIEW_CLICK.
	 */
	public static String BASE_URL_SERVER;
	public static String NUMBER_ADD_VIEW_CLICK;
}
