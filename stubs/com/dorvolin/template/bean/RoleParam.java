// Stand-in for the channel SDK's role report.
package com.dorvolin.template.bean;

public class RoleParam {
    public String type;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public int roleOtherLevel;
    public long roleCTime;
    public String serverName;
    public String serverId;
    public int vipLevel;
    public long roleLevelUpTime;
    public String chapter;
    public String gender;
    public String profession;
    public Long professionId;
    public Long power;
    public Long balanceId;
    public String balanceName;
    public Long balanceNum;
    public Long partyId;
    public String partyName;
    public Long partyProfessionId;
    public String partyProfessionName;

    public void setType(String v) {
        type = v;
    }

    public void setRoleId(String v) {
        roleId = v;
    }

    public void setRoleName(String v) {
        roleName = v;
    }

    public void setRoleLevel(int v) {
        roleLevel = v;
    }

    public void setRoleOtherLevel(int v) {
        roleOtherLevel = v;
    }

    public void setRoleCTime(long v) {
        roleCTime = v;
    }

    public void setServerName(String v) {
        serverName = v;
    }

    public void setServerId(String v) {
        serverId = v;
    }

    public void setVipLevel(int v) {
        vipLevel = v;
    }

    public void setRoleLevelUpTime(long v) {
        roleLevelUpTime = v;
    }

    public void setChapter(String v) {
        chapter = v;
    }

    public void setGender(String v) {
        gender = v;
    }

    public void setProfession(String v) {
        profession = v;
    }

    public void setProfessionId(Long v) {
        professionId = v;
    }

    public void setPower(Long v) {
        power = v;
    }

    public void setBalanceId(Long v) {
        balanceId = v;
    }

    public void setBalanceName(String v) {
        balanceName = v;
    }

    public void setBalanceNum(Long v) {
        balanceNum = v;
    }

    public void setPartyId(Long v) {
        partyId = v;
    }

    public void setPartyName(String v) {
        partyName = v;
    }

    public void setPartyProfessionId(Long v) {
        partyProfessionId = v;
    }

    public void setPartyProfessionName(String v) {
        partyProfessionName = v;
    }
}
