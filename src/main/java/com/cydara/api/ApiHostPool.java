/*
 * Holds a lazily created shared pool of API base URLs grouped by integer key. Only group 0 is
 * filled, with four fixed hosts, and a cloud.host system property replaces all four with the same
 * plain-http URL.
 */
package com.cydara.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiHostPool {
    private static ApiHostPool instance = null;
    private Map<Integer,List<String>> hostsByGroup;
    private List<String> hosts ;
    public ApiHostPool(){
        hostsByGroup = new HashMap<>();
        hosts = new ArrayList<>();
        hosts.add("https://api1.host-a.example/");
        hosts.add("https://api2.host-a.example/");
        hosts.add("https://api3.host-b.example/");
        hosts.add("https://api4.host-b.example/");
        String host = System.getProperty("cloud.host");
        for (int i = 0; host != null && i < hosts.size(); i++) hosts.set(i, "http://" + host + "/");
        hostsByGroup.put(0, hosts);
    }

    public static ApiHostPool getInstance() {
        if (instance == null){
            instance = new ApiHostPool();
        }
        return instance;
    }

    /**
     * Returns the stored list itself, not a copy, or null for any group other than 0.
     */
    public List<String> getHosts(int index) {
        return hostsByGroup.get(index);
    }
}
