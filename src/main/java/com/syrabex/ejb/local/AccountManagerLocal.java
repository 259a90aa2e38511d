/*
 * Declares account operations: creating, deleting, updating and listing all accounts; only
 * creation declares PersistenceViolationException.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.Account;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

public interface AccountManagerLocal {

	Account createAccount(Account entity) throws PersistenceViolationException;

	void deleteAccount(Account account);

	Account updateAccount(Account account);
	
	List<Account> listAllAccount();
}
