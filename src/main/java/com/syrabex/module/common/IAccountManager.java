/*
 * Contract for creating, updating, deleting and listing accounts and for finding one by username,
 * all passed as AccountDTO.
 */
package com.syrabex.module.common;

import com.syrabex.exception.EvasionException;
import com.syrabex.module.common.entity.AccountDTO;

import java.util.List;

public interface IAccountManager {
    /**
     * Only creation declares EvasionException in its signature.
     */
    AccountDTO createAccount(AccountDTO account) throws EvasionException;

    void deleteAccount(AccountDTO account);

    AccountDTO updateAccount(AccountDTO account);

    List<AccountDTO> listAllAccount();

    AccountDTO findAccountByUsername(String username);
}
