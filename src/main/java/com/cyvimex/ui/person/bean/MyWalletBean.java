/*
 * Holds one wallet and credits payload as String fields, a nested GetCredits object and a list of
 * UserCredits, all set and read through plain getters and setters with no checks or conversion.
 * total_credits stays a String, so a caller must parse it before doing any arithmetic. Both nested
 * types are inner (non-static) classes, so every instance belongs to an enclosing MyWalletBean,
 * and Java serialization of one also writes that outer bean.
 */
package com.cyvimex.ui.person.bean;

import java.io.Serializable;
import java.util.List;

public class MyWalletBean implements Serializable {

    private String total_credits;
    private String credits_rule;
    private GetCredits get_credits;
    /**
     * Null until setUser_credits is called; the setter stores the given list reference itself, so
     * later changes to that list show through the getter.
     */
    private List<UserCredits> user_credits;

    public String getTotal_credits() {
        return total_credits;
    }

    public void setTotal_credits(String total_credits) {
        this.total_credits = total_credits;
    }

    public String getCredits_rule() {
        return credits_rule;
    }

    public void setCredits_rule(String credits_rule) {
        this.credits_rule = credits_rule;
    }

    public GetCredits getGet_credits() {
        return get_credits;
    }

    public void setGet_credits(GetCredits get_credits) {
        this.get_credits = get_credits;
    }

    public List<UserCredits> getUser_credits() {
        return user_credits;
    }

    public void setUser_credits(List<UserCredits> user_credits) {
        this.user_credits = user_credits;
    }

    public class GetCredits implements Serializable {
        private String get_credits_name;

        public String getGet_credits_name() {
            return get_credits_name;
        }

        public void setGet_credits_name(String get_credits_name) {
            this.get_credits_name = get_credits_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String url;
    }

    public class UserCredits implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;
    }
}
