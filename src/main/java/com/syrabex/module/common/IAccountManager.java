package com.syrabex.module.common;

import com.syrabex.exception.EvasionException;
import com.syrabex.module.common.entity.AccountDTO;

import java.util.List;

/**
 * Account operations on AccountDTO; only creation declares a checked EvasionException.
 */
public interface IAccountManager {
    AccountDTO createAccount(AccountDTO person) throws EvasionException;

    void deleteAccount(AccountDTO person);

    AccountDTO updateAccount(AccountDTO person);

    List<AccountDTO> listAllAccount();

    AccountDTO findAccountByUsername(String username);
}
