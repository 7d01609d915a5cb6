package b4a.minetime;

import anywheresoftware.b4a.BA;

/**
 * The resources on the map, the buildings that hold them and the tables that dati loads for them.
 */
public class risorse {
private static risorse mostCurrent = new risorse();
/**
 * Indexed by mineral overlay type: the resource type that a dug vein gives, and the percent
 * chance that it gives one.
 */
public static int[] _typedemand = null;
public static int[] _typestock = null;
/**
 * prod.dat rows from 1.
 */
public static short[][] _recipes = null;
public static int _recipecount = 0;
/**
 * animaz.dat rows from 1, columns 1..9.
 */
public static short[][] _typestats = null;
public static int _typestatscount = 0;
/**
 * The number of resource types; their names are main._texts(1..count).
 */
public static int _resourcetypecount = 0;
/**
 * Buildings from row 1; column 1 is the building type.
 */
public static short[][] _buildinginfo = null;
public static int _buildingcount = 0;
/**
 * Resources from row 1: 0 type, 1 x, 2 y, 3 amount, 4 state (0 free, 1 reserved, 2 carried, -1
 * gone), 5 the carrying unit, 6 the building that holds it.
 */
public static short[][] _resourcedata = null;
public static int _resourcecount = 0;
/**
 * The count of each resource type that _recalculatetypetotals leaves.
 */
public static int[] _typetotals = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _registerbuilding(BA _ba,int _x,int _y,int _type,int _capacity,int _tile) throws Exception{
return "";
}
public static int  _createresource(BA _ba,int _type,int _x,int _y,int _amount,int _info) throws Exception{
return 0;
}
public static String  _assignresourcetobuilding(BA _ba,int _x,int _y,int _resource) throws Exception{
return "";
}
public static String  _spawnandclaimresource(BA _ba,int _x,int _y,int _type) throws Exception{
return "";
}
public static String  _recalculatetypetotals(BA _ba) throws Exception{
return "";
}
public static String  _setbuildingcapacity(BA _ba,int _building,int _type) throws Exception{
return "";
}
public static String  _clearbuildingslots(BA _ba,int _building) throws Exception{
return "";
}
public static int findResource(BA ba, int type, int x, int y) throws Exception {
return 0;
}
public static String advanceResourceStep(BA ba, int resourceIndex) throws Exception {
return "";
}
public static String dispatchPendingJobs(BA ba, int resourceIndex) throws Exception {
return "";
}
public static String placeResourceNearby(BA ba, int x, int y, int type) throws Exception {
return "";
}
public static String  _process_globals() throws Exception{
_typedemand = new int[(int) (60)];
_typestock = new int[(int) (60)];
_recipes = new short[(int) (60)][(int) (12)];
_recipecount = (int) (0);
_typestats = new short[(int) (40)][(int) (10)];
_typestatscount = (int) (0);
_resourcetypecount = (int) (24);
_buildinginfo = new short[(int) (200)][(int) (12)];
_buildingcount = (int) (0);
_resourcedata = new short[(int) (3000)][(int) (7)];
_resourcecount = (int) (0);
_typetotals = new int[(int) (60)];
return "";
}
}
