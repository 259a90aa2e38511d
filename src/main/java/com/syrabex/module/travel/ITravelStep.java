/*
 * Serializable read-only view of one travel step: title, start and end locations, and a road map
 * id.
 */
package com.syrabex.module.travel;

import com.syrabex.entity.geolocation.Location;

import java.io.Serializable;

public interface ITravelStep extends Serializable{

    Location getStart();
    Location getEnd();
    String getTitle();

    Long getRoadmapId();
}
