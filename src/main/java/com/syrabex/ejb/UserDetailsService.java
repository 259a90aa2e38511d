package com.syrabex.ejb;

import com.syrabex.ejb.local.UserAuthServiceLocal;
import com.syrabex.ejb.local.UserDetailsServiceLocal;
import com.syrabex.ejb.remote.UserDetailsServiceRemote;
import com.syrabex.entity.security.User;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * Loads a user, with the authorities of all its groups, for Spring Security.
 */
@Stateless
@Local(UserDetailsServiceLocal.class)
@Remote(UserDetailsServiceRemote.class)
public class UserDetailsService implements UserDetailsServiceLocal, UserDetailsServiceRemote {

    @EJB
    private UserAuthServiceLocal userAuthService;

    /**
     * Throws UsernameNotFoundException when no user has this name. Otherwise it returns the User
     * entity itself as the UserDetails, with its group authorities already read.
     */
    @Override
    public UserDetails loadUserByUsername(String username) {
        User user = userAuthService.findUserByUserName(username);
        if (user == null) {
            throw new UsernameNotFoundException("Unknown user: " + username);
        }
        // loads the groups and their authorities while the persistence context is open
        user.getAuthorities();
        return user;
    }
}
