package cn.cp.lib.network;

/**
 * Values shared by the procedures.
 */
public class CpLibModVariables {
	/**
	 * "crop_id=item_id," pairs of the installed sub-mods, built at start by
	 * SubmodsMappingsCreateProcedure and read by HarvestCropsFromStringProcedure.
	 */
	public static String common_crop_mappings = "";
}
