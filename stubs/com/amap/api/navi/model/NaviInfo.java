// Stand-in for the map vendor's SDK, which can't be had here: navigation data, named by the listeners only.
package com.amap.api.navi.model;

public class NaviInfo {
}
