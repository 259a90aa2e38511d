/*
 * Declares user management operations: listing, creating, finding by user name, deleting and
 * updating users, plus listing security groups; only creation declares
 * PersistenceViolationException.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.security.GroupSec;
import com.syrabex.entity.security.User;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

public interface UserAuthServiceLocal {

	List<User> listUsers();

	User createUser(User user) throws PersistenceViolationException;

	User findUserByUserName(String username);

	void deleteUser(User user);

	User updateUser(User user);

	List<GroupSec> listGroups();
}
