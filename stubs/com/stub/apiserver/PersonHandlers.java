/*
 * Stand-in for the vendor's API server: the person centre's account endpoints (part of the
 * ApiServer stand-in): binding and unbinding a phone number or mail address, and changing the
 * password with the old one.
 */
package com.stub.apiserver;

import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

final class PersonHandlers {

    private PersonHandlers() {
    }

    static void register(HttpServer server, ApiState state, PersonState person) {
        server.createContext("/user/sendVerify4BindPhone", new SendBindCode(state, person, false));
        server.createContext("/user/sendVerify4BindMail", new SendBindCode(state, person, true));
        server.createContext("/user/sendVerify4UnbindPhone", new SendUnbindCode(state, person));
        server.createContext("/user/phoneOperation", new Operation(state, person, false));
        server.createContext("/user/mailOperation", new Operation(state, person, true));
        server.createContext("/user/modifyPasswordByOld", new ModifyPassword(state, person));
    }

    /**
     * An endpoint that acts for the account of the access token; refused with
     * ServerErrorCodeToString.ERROR_TOKEN_INVALID when the token is unknown or expired.
     */
    private abstract static class PersonAccountHandler extends AccountHandler {

        final PersonState mPerson;

        PersonAccountHandler(ApiState state, PersonState person) {
            super(state);
            mPerson = person;
        }
    }

    private static JsonHandler.Reply token(ApiState.Result<PersonState.BindCode> result) {
        if (!result.isOk()) {
            return JsonHandler.refuse(result);
        }
        JsonObject body = new JsonObject();
        body.addProperty("token", result.value.token);
        return JsonHandler.ok(body);
    }

    /**
     * Sends a bind code to phone (or mail); answers {"token"}.
     */
    private static final class SendBindCode extends PersonAccountHandler {
        private final boolean mMail;

        SendBindCode(ApiState state, PersonState person, boolean mail) {
            super(state, person);
            mMail = mail;
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            String to = need(params, mMail ? "mail" : "phone");
            return token(mPerson.sendBindCode(account, to, mMail));
        }
    }

    /**
     * Sends an unbind code to the account's bound phone number; answers {"token"}.
     */
    private static final class SendUnbindCode extends PersonAccountHandler {

        SendUnbindCode(ApiState state, PersonState person) {
            super(state, person);
        }

        @Override
        Reply handle(String account, JsonObject params) {
            return token(mPerson.sendUnbindCode(account, false));
        }
    }

    /**
     * Binds (bind true) or unbinds with token and verify_code; answers {}.
     */
    private static final class Operation extends PersonAccountHandler {
        private final boolean mMail;

        Operation(ApiState state, PersonState person, boolean mail) {
            super(state, person);
            mMail = mail;
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            String token = need(params, "token");
            String code = need(params, "verify_code");
            boolean bind = "true".equals(string(params, "bind"));
            return done(mPerson.useCode(account, token, code, mMail, bind));
        }
    }

    /**
     * Changes the password when old_password is right; answers with no body.
     */
    private static final class ModifyPassword extends PersonAccountHandler {

        ModifyPassword(ApiState state, PersonState person) {
            super(state, person);
        }

        @Override
        Reply handle(String account, JsonObject params) throws Missing {
            String oldPassword = need(params, "old_password");
            String newPassword = need(params, "new_password");
            ApiState.Result<Void> result = mPerson.changePassword(account, oldPassword, newPassword);
            return result.isOk() ? new Reply(200, null) : refuse(result);
        }
    }
}
