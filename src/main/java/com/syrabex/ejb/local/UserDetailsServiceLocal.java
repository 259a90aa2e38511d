package com.syrabex.ejb.local;

import com.syrabex.exception.PersistenceViolationException;

import org.springframework.security.userdetails.UserDetails;

/**
 * Modo local do ejb responsável por carregar um usuário a partir do seu respectivo username.
 * 
 */
public interface UserDetailsServiceLocal {
        
  /**
   * Looks up the user by username; a persistence failure reaches the caller as
   * PersistenceViolationException.
   */
  public UserDetails loadUserByUsername(String username)  throws PersistenceViolationException;
    
}
