/*
 * Exposes a map's selection as its own object. Each method forwards its arguments unchanged to the
 * MGMap given at construction and returns that map's result, so this class keeps no selection
 * state of its own.
 */
package ixrovex;

import java.util.Vector;

public class MGSelection 
{
    /**
     * The map every call goes to. It is set once in the constructor and never reassigned, so this
     * object always speaks for that one map.
     */
    private MGMap parent;
    
    /**
     * Package-private, so only ixrovex code can create a selection; a null map makes every later
     * call throw NullPointerException.
     */
    MGSelection(MGMap map)
    {
        this.parent = map;
    }
    public void addObject(MGMapObject  iSelObj, boolean bClearSel)
    {
        parent.NaddSingleSelectionObject(iSelObj, bClearSel); 
    }
    
    /**
     * The Vector and MGCollection variants of add, remove and get reach different map methods, so
     * callers choose by container type.
     */
    public void addObjects(Vector iSelObjs, boolean bClearSel)
    {
        parent.NaddSelectionObject(iSelObjs, bClearSel); 
    }
    
    public void addObjectsEx(MGCollection iSelObjs, boolean bClearSel)
    {
        parent.NaddSelectionObjectEx(iSelObjs, bClearSel); 
    }
    
    public void clear()
    {
        parent.NclearSelection(); 
    }
    
    public String getAsString(MGMapLayer ipMapLayer, String szDelimeter)
    {
        return (parent.NgetSelectedMapObjAsStr(ipMapLayer, szDelimeter));
    }
    
    public Vector getMapObjects(MGMapLayer ipMapLayer)
    {
        return (parent.NgetSelectedMapObjects(ipMapLayer));
    }
    
    public MGCollection getMapObjectsEx(MGMapLayer ipMapLayer)
    {
        return (parent.NgetSelectedMapObjectsEx(ipMapLayer));
    }
    
    public void removeObject(MGMapObject  iSelObj, boolean bClearSel)
    {
        parent.NremoveSingleSelectionObject(iSelObj, bClearSel); 
    }
    
    public void removeObjects(Vector iSelObjs, boolean bClearSel)
    {
        parent.NremoveSelectionObject(iSelObjs, bClearSel); 
    }
    
    public void removeObjectsEx(MGCollection iSelObjs, boolean bClearSel)
    {
        parent.NremoveSelectionObjectEx(iSelObjs, bClearSel); 
    }
    
    public int getNumObjects()
    {
        return (parent.NgetNumSelectedObjects());
    }
}
