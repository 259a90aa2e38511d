/*
 * Remote contract to save an individual from separate fields, returning an id, or to save a
 * corporation from a legal name, type byte and comment.
 */
package com.syrabex.ejb.remote;

import com.syrabex.entity.Civilite;

import java.util.Date;

public interface PersonManagerRemote {

    Long saveIndividual(Long idPerson, Civilite civilite, String firstName, String lastName, Date anniversary, String commentaire);

    void saveCorporation(String aNomLegale, Byte aType, String commentaire);
}
