package com.syrabex.ejb.remote;

import com.syrabex.exception.PersistenceViolationException;

import org.springframework.security.userdetails.UserDetails;

/**
 * Modo remoto do ejb responsável por carregar um usuário a partir do seu respectivo username.
 * 
 */
public interface UserDetailsServiceRemote {
        
  /**
   * Remote counterpart of the local lookup, with the same signature and the same checked
   * persistence exception.
   */
  public UserDetails loadUserByUsername(String username)  throws PersistenceViolationException;
    
}
