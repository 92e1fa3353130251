/*
 * Serializable set of payment request fields (amount, role, server, product, sign, extension and
 * extra data) with plain getters and setters and a toString that lists every field. Nothing here
 * validates, computes or derives a value; each field holds exactly what its setter was given.
 */
package com.dorvolin.template.api;

import java.io.Serializable;

public class ChannelPayParam implements Serializable {
    /**
     * Stored as given; this class neither computes nor checks the signature.
     */
    private String sign;
    /**
     * Primitive int, so an unset amount reads as 0, and the setter accepts negative values without
     * any check.
     */
    private int money;
    private String extension;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Free-form string kept separate from extension; both are passed through untouched.
     */
    private String extraData;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as the text null, e.g. roleId='null', and the
        // output includes sign, so logging this object writes the signature too.
        return "ChannelPayParam{" +
                "sign='" + sign + '\'' +
                ", money=" + money +
                ", extension='" + extension + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
