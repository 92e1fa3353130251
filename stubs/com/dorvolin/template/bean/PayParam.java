// Stand-in for the channel SDK's pay parameters.
package com.dorvolin.template.bean;

public class PayParam {
    public String productId;
    public String productName;
    public String productDesc;
    public int price;
    public int count;
    public String serverName;
    public String serverID;
    public String roleID;
    public String roleName;
    public String cpOrderId;
    public String extend;

    public void setProductId(String v) {
        productId = v;
    }

    public void setProductName(String v) {
        productName = v;
    }

    public void setProductDesc(String v) {
        productDesc = v;
    }

    public void setPrice(int v) {
        price = v;
    }

    public void setCount(int v) {
        count = v;
    }

    public void setServerName(String v) {
        serverName = v;
    }

    public void setServerID(String v) {
        serverID = v;
    }

    public void setRoleID(String v) {
        roleID = v;
    }

    public void setRoleName(String v) {
        roleName = v;
    }

    public void setCpOrderId(String v) {
        cpOrderId = v;
    }

    public void setExtend(String v) {
        extend = v;
    }
}
