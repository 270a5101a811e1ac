package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's MapPoi: a point of interest tapped on the map (the app reads none of it). */
public class MapPoi {
}
