// Stand-in for the map vendor's SDK, which can't be had here: a reverse geocoding result, named by the listener only.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
