/*
 * Exposes event history and account management to other modules behind DTO and interface types,
 * delegating storage to injected local beans. Account calls map an AccountDTO to a new Account
 * entity, pass it to the account manager and map the result back; event queries wrap each stored
 * EventData in a read-through view that reports the author as a user name. Adding an event looks
 * up the calling user from the security principal. As a singleton, one instance serves every
 * caller.
 */
package com.syrabex.module.common;

import com.syrabex.AbstractEJBModule;
import com.syrabex.IModule;
import com.syrabex.ejb.local.AccountManagerLocal;
import com.syrabex.ejb.local.EventHandlerLocal;
import com.syrabex.ejb.local.UserAuthServiceLocal;
import com.syrabex.entity.Account;
import com.syrabex.entity.event.EventData;
import com.syrabex.exception.EvasionException;
import com.syrabex.module.common.entity.AccountDTO;
import com.syrabex.module.common.entity.IEventData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Singleton;

/**
 * Events and accounts for the other modules; one instance, since its properties live in memory.
 */
@Singleton
@Local({ICommonModule.class, IModule.class})
public class CommonModule extends AbstractEJBModule implements ICommonModule {

    @EJB
    private EventHandlerLocal eventHandler;

    @EJB
    private AccountManagerLocal accountManager;

    @EJB
    private UserAuthServiceLocal userAuthService;

    @Override
    public void preLoad() {
        // Delegates to the inherited refresh of module properties.
        refreshModuleProperties();
    }

    @Override
    public List<? extends IEventData> getEventSince(Date date, String code) {
        return toEvents(eventHandler.getEventSince(date, code));
    }

    @Override
    public List<? extends IEventData> getEventforPluginSince(Date date, String code, String plugin) {
        return toEvents(eventHandler.getEventforPluginSince(date, code, plugin));
    }

    /**
     * The author is the calling user.
     */
    @Override
    public void addEvent(String eventCode, String entityId, String entityName, String plugin) throws EvasionException {
        // Arguments are reordered for the handler, which takes entity name, entity id, code and
        // plugin, then the author; the author is resolved from the current principal's name at
        // call time.
        eventHandler.addEvent(entityName, entityId, eventCode, plugin,
                userAuthService.findUserByUserName(getPrinciaplUserName()));
    }

    @Override
    public AccountDTO createAccount(AccountDTO account) throws EvasionException {
        // The returned DTO is built from the entity the manager hands back, so any field the
        // manager sets on it reaches the caller.
        return toDTO(accountManager.createAccount(toAccount(account)));
    }

    @Override
    public void deleteAccount(AccountDTO account) {
        accountManager.deleteAccount(toAccount(account));
    }

    @Override
    public AccountDTO updateAccount(AccountDTO account) {
        return toDTO(accountManager.updateAccount(toAccount(account)));
    }

    @Override
    public List<AccountDTO> listAllAccount() {
        List<AccountDTO> accounts = new ArrayList<>();
        for (Account account : accountManager.listAllAccount()) {
            accounts.add(toDTO(account));
        }
        return accounts;
    }

    @Override
    public AccountDTO findAccountByUsername(String username) {
        // Scans every account for an exact, case-sensitive username match and returns the first,
        // or null when none matches; the full list is loaded on each call.
        for (Account account : accountManager.listAllAccount()) {
            if (account.getUsername().equals(username)) {
                return toDTO(account);
            }
        }
        return null;
    }

    // Builds a new Account from the DTO field by field; the Person reference is passed along as is
    // rather than duplicated, and a null creation or login date stays null.
    private static Account toAccount(AccountDTO dto) {
        Account account = new Account();
        account.setId(dto.getId());
        account.setUsername(dto.getUsername());
        account.setEmail(dto.getEmail());
        account.setPassword(dto.getPassword());
        account.setPerson(dto.getPerson());
        account.setCreationDate(dto.getCreationDate());
        account.setLastLogin(dto.getLastLogin());
        return account;
    }

    // Mirror of toAccount: dates come back as Date values produced by the entity getters.
    private static AccountDTO toDTO(Account account) {
        AccountDTO dto = new AccountDTO();
        dto.setId(account.getId());
        dto.setUsername(account.getUsername());
        dto.setEmail(account.getEmail());
        dto.setPassword(account.getPassword());
        dto.setPerson(account.getPerson());
        dto.setCreationDate(account.getCreationDate());
        dto.setLastLogin(account.getLastLogin());
        return dto;
    }

    private static List<IEventData> toEvents(List<EventData> events) {
        List<IEventData> result = new ArrayList<>();
        // Wraps rather than copies, so each view reads its EventData on every call.
        for (EventData event : events) {
            result.add(new Event(event));
        }
        return result;
    }

    /**
     * An event as the module's callers see it: the author is a user name.
     */
    private static final class Event implements IEventData, Serializable {

        private static final long serialVersionUID = 1L;

        private final EventData data;

        private Event(EventData data) {
            this.data = data;
        }

        @Override
        public Long getId() {
            return data.getId();
        }

        @Override
        public String getCode() {
            return data.getCode();
        }

        @Override
        public String getEntityId() {
            return data.getEntityId();
        }

        @Override
        public String getEntityName() {
            return data.getEntityName();
        }

        @Override
        public Date getDateRecord() {
            return data.getDateRecord();
        }

        @Override
        public String getAuteur() {
            // An event without an author reports null instead of failing.
            return data.getAuteur() == null ? null : data.getAuteur().getUsername();
        }

        @Override
        public String getPlugin() {
            return data.getPlugin();
        }
    }
}
