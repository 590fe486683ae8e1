// Stand-in for RongCloud IMLib model.Conversation.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        NONE("none"), PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
