/*
 * Part of the server stand-in (see StandInServer): customers, contacts, departments. Tables:
 * "customer" (the OpenContacts fields that the app reads for a customer), "contacts" (the OpenContacts fields of a
 * contact, plus department, the ids of the customers that a leader heads, and password, which no answer carries).
 * A customer's parentName and a contact's countryNumber and customerAllName are worked out when answering.
 */
package server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

public class CustomerModule {

    static final int NOT_FOUND = 104;

    /** The fields of a customer that customer.addCustomer and customer.updateCustomer take as they come. */
    private static final String[] CUSTOMER_TEXT = {"customerName", "invoice", "address", "weight", "remark"};
    /** The same for a contact (contacts.addContacts, contacts.updateContacts). */
    private static final String[] CONTACT_TEXT = {"userName", "phone", "countryCode", "nickname", "regularCode",
            "address", "shortNumber", "timezone", "email", "customerId", "customerName", "customerAddress", "invoice",
            "remark"};
    /** A contact's flags: 1 yes, 2 no (isLeader: 1 leader, 0 not). */
    private static final String[] CONTACT_FLAGS = {"isLeader", "isRegular", "isBooking", "canApprove", "needApprove",
            "canBehalfBook", "needBehalfBook"};

    static void register(StandInServer s) {
        s.on("customer.listCustomer", call -> {
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            int type = call.integer("customerType", 0);
            List<ObjectNode> rows = call.server.store.where("customer", mine(call).and(inGroup(call))
                    .and(r -> type <= 0 || r.path("customerType").asInt() == type)
                    .and(r -> keyword.isEmpty() || contains(r, keyword, "customerName", "address", "remark")));
            if (call.has("sortKey")) {
                String key = call.str("sortKey").toLowerCase(Locale.ROOT);
                Comparator<ObjectNode> order = Comparator.comparing((ObjectNode r) -> number(r.path(key).asText()),
                        Comparator.nullsLast(Comparator.naturalOrder())).thenComparing(r -> r.path(key).asText());
                rows.sort("DESC".equalsIgnoreCase(call.str("sortType")) ? order.reversed() : order);
            }
            Store store = call.server.store;
            return page(call, rows, r -> customer(store, r));
        });

        s.on("customer.getCustomerFromId", call -> {
            ObjectNode rec = find(call, "customer", call.str("id"));
            return rec == null ? Answer.fail(NOT_FOUND, "该客户不存在") : customer(call.server.store, rec);
        });

        s.on("customer.addCustomer", call -> {
            if (!call.has("customerName")) {
                return Answer.fail(AccountModule.BAD_REQUEST, "请输入客户名称");
            }
            ObjectNode rec = StandInServer.JSON.createObjectNode();
            rec.put("companyId", call.companyId());
            fillCustomer(call, rec);
            call.server.store.add("customer", rec);
            return null;
        });

        // with update, the customer's contacts take its new name, address and invoice too
        s.on("customer.updateCustomer", call -> {
            ObjectNode rec = find(call, "customer", call.str("id"));
            if (rec == null) {
                return Answer.fail(NOT_FOUND, "该客户不存在");
            }
            if (!call.has("customerName")) {
                return Answer.fail(AccountModule.BAD_REQUEST, "请输入客户名称");
            }
            fillCustomer(call, rec);
            if (Boolean.parseBoolean(call.str("update"))) {
                for (ObjectNode c : call.server.store.where("contacts",
                        r -> rec.path("id").asText().equals(r.path("customerId").asText()))) {
                    c.put("customerName", rec.path("customerName").asText());
                    c.put("customerAddress", rec.path("address").asText());
                    c.put("invoice", rec.path("invoice").asText());
                }
            }
            return null;
        });

        s.on("customer.removeCustomers", call -> remove(call, "customer"));

        // the company's customers as a tree under one node "0" (all customers), which is always there
        s.on("customer.listCustomerTree", call -> {
            List<ObjectNode> all = call.server.store.where("customer", mine(call));
            ObjectNode top = StandInServer.JSON.createObjectNode();
            top.put("id", "0");
            ObjectNode company = call.server.store.get("company", call.companyId());
            top.put("customerName", company == null ? "" : company.path("name").asText());
            top.set("children", children(all, null));
            ArrayNode tree = StandInServer.JSON.createArrayNode();
            tree.add(top);
            return tree;
        });

        // the customers whose department a leader heads
        s.on("customer.listDepartment", call -> {
            ObjectNode contact = find(call, "contacts", call.str("contactsId"));
            List<ObjectNode> out = new ArrayList<>();
            if (contact != null) {
                for (String id : contact.path("department").asText().split(",")) {
                    ObjectNode rec = find(call, "customer", id);
                    if (rec != null) {
                        out.add(customer(call.server.store, rec));
                    }
                }
            }
            return Store.array(out);
        });

        s.on("contacts.listContacts", call -> {
            String keyword = call.str("keyword", "").toLowerCase(Locale.ROOT);
            String customerId = call.str("customerId");
            String customerName = call.str("customerName");
            List<ObjectNode> rows = call.server.store.where("contacts", mine(call).and(inGroup(call))
                    .and(r -> customerId == null || customerId.equals(r.path("customerId").asText()))
                    .and(r -> customerName == null || customerName.equals(r.path("customerName").asText()))
                    .and(r -> keyword.isEmpty()
                            || contains(r, keyword, "userName", "nickname", "phone", "customerName")));
            Store store = call.server.store;
            return page(call, rows, r -> contact(store, r));
        });

        s.on("contacts.getContactsFromId", call -> {
            ObjectNode rec = find(call, "contacts", call.str("id"));
            return rec == null ? Answer.fail(NOT_FOUND, "该联系人不存在") : contact(call.server.store, rec);
        });

        s.on("contacts.addContacts", call -> {
            if (!call.has("userName") || !call.has("phone")) {
                return Answer.fail(AccountModule.BAD_REQUEST, "请输入联系人姓名和手机号");
            }
            ObjectNode rec = StandInServer.JSON.createObjectNode();
            rec.put("companyId", call.companyId());
            fillContact(call, rec);
            call.server.store.add("contacts", rec);
            return null;
        });

        s.on("contacts.updateContacts", call -> {
            ObjectNode rec = find(call, "contacts", call.str("id"));
            if (rec == null) {
                return Answer.fail(NOT_FOUND, "该联系人不存在");
            }
            if (!call.has("userName") || !call.has("phone")) {
                return Answer.fail(AccountModule.BAD_REQUEST, "请输入联系人姓名和手机号");
            }
            fillContact(call, rec);
            return null;
        });

        s.on("contacts.removeContactss", call -> remove(call, "contacts"));

        s.on("contacts.updateContactsPassword", call -> {
            ObjectNode rec = find(call, "contacts", call.str("id"));
            if (rec == null) {
                return Answer.fail(NOT_FOUND, "该联系人不存在");
            }
            if (!call.has("password")) {
                return Answer.fail(AccountModule.BAD_REQUEST, "请输入新密码");
            }
            rec.put("password", call.str("password"));
            return null;
        });
    }

    private static Predicate<ObjectNode> mine(Call call) {
        String companyId = call.companyId();
        return r -> r.path("companyId").asText().equals(companyId);
    }

    /** A group code (the bits of the groups asked for) keeps the rows of those groups and the rows of none. */
    private static Predicate<ObjectNode> inGroup(Call call) {
        long code = call.has("groupCode") ? Long.parseLong(call.str("groupCode")) : 0;
        return r -> code == 0 || r.path("groupCode").asLong() == 0 || (r.path("groupCode").asLong() & code) != 0;
    }

    private static ObjectNode find(Call call, String table, String id) {
        ObjectNode rec = call.server.store.get(table, id);
        return rec != null && mine(call).test(rec) ? rec : null;
    }

    private static boolean contains(ObjectNode r, String keyword, String... fields) {
        for (String f : fields) {
            if (r.path(f).asText().toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static Double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One page as OpenContacts reads it: items, and total over all the rows. */
    private static ObjectNode page(Call call, List<ObjectNode> rows, Function<ObjectNode, ObjectNode> out) {
        ObjectNode page = StandInServer.JSON.createObjectNode();
        page.put("total", rows.size());
        ArrayNode items = page.putArray("items");
        for (ObjectNode r : Store.page(rows, call.integer("offset", 0), call.integer("length", 0))) {
            items.add(out.apply(r));
        }
        return page;
    }

    private static Object remove(Call call, String table) {
        List<String> ids = new ArrayList<>();
        for (String id : call.list("ids")) {
            if (find(call, table, id) != null) {
                ids.add(id);
            }
        }
        call.server.store.remove(table, ids);
        return null;
    }

    /** The form's values; a field sent empty is cleared, a parent, group or department not sent is dropped. */
    private static void fillCustomer(Call call, ObjectNode rec) {
        for (String f : CUSTOMER_TEXT) {
            if (call.params.hasNonNull(f)) {
                rec.put(f, call.params.get(f).asText());
            }
        }
        rec.put("customerType", call.integer("customerType", 0));
        rec.put("groupCode", call.has("groupCode") ? Long.parseLong(call.str("groupCode")) : 0);
        String parentId = call.str("parentId");
        if (parentId == null || parentId.equals(rec.path("id").asText()) || find(call, "customer", parentId) == null) {
            rec.remove("parentId");
        } else {
            rec.put("parentId", parentId);
        }
    }

    private static void fillContact(Call call, ObjectNode rec) {
        for (String f : CONTACT_TEXT) {
            if (call.params.hasNonNull(f)) {
                rec.put(f, call.params.get(f).asText());
            }
        }
        for (String f : CONTACT_FLAGS) {
            rec.put(f, call.integer(f, 0));
        }
        // the app sends the leader row's checked index: -1 when nothing was picked
        rec.put("isLeader", rec.path("isLeader").asInt() == 1 ? 1 : 0);
        rec.put("contactsName", rec.path("userName").asText());
        rec.put("groupCode", call.has("groupCode") ? Long.parseLong(call.str("groupCode")) : 0);
        rec.put("department", rec.path("isLeader").asInt() == 1 ? call.str("department", "") : "");
    }

    /** A customer as the app reads it, with its parent's name. */
    private static ObjectNode customer(Store store, ObjectNode rec) {
        ObjectNode out = rec.deepCopy();
        ObjectNode parent = store.get("customer", rec.path("parentId").asText(null));
        if (parent != null) {
            out.put("parentName", parent.path("customerName").asText());
        }
        return out;
    }

    /** A contact as the app reads it: its country's number and its customer's full name (parents first). */
    private static ObjectNode contact(Store store, ObjectNode rec) {
        ObjectNode out = rec.deepCopy();
        out.remove("password");
        out.remove("department");
        ObjectNode country = store.find("country", r -> r.path("code").asText().equals(rec.path("countryCode").asText()));
        if (country != null) {
            out.put("countryNumber", country.path("number").asText());
        }
        List<String> names = new ArrayList<>();
        ObjectNode c = store.get("customer", rec.path("customerId").asText(null));
        while (c != null && names.size() < 20) {
            names.add(0, c.path("customerName").asText());
            c = store.get("customer", c.path("parentId").asText(null));
        }
        if (!names.isEmpty()) {
            out.put("customerAllName", String.join("/", names));
        }
        return out;
    }

    /** The tree nodes under a parent (null: the customers with no parent that is still there). */
    private static ArrayNode children(List<ObjectNode> all, ObjectNode parent) {
        ArrayNode nodes = StandInServer.JSON.createArrayNode();
        List<String> ids = all.stream().map(r -> r.path("id").asText()).toList();
        for (ObjectNode r : all) {
            String parentId = r.path("parentId").asText(null);
            boolean under = parent == null ? parentId == null || !ids.contains(parentId)
                    : parent.path("id").asText().equals(parentId);
            if (under) {
                ObjectNode node = nodes.addObject();
                node.put("id", r.path("id").asText());
                node.put("customerName", r.path("customerName").asText());
                if (parent != null) {
                    node.put("parentId", parent.path("id").asText());
                    node.put("parentName", parent.path("customerName").asText());
                }
                node.set("children", children(all, r));
            }
        }
        return nodes;
    }
}
