package com.syrabex.entity.geolocation;

/**
 * Classe de base pour representer un point GPS
 * 
 * 
 */
public class GPSCoordinate {

}
