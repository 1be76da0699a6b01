/*
 * Rewrites a player's death message into a colored, reworded line and, in worlds named in the
 * plugin config, clears the items the player would drop. Bukkit calls the single event handler on
 * each player death. The handler reads the server's message once and tests it against a fixed run
 * of substrings. The tests are separate ifs, not else-ifs, so several can fire, and the last one
 * that matches sets the final message. The plugin instance passed in at construction is kept only
 * to read the config list of worlds without drops.
 */
package com.gmail.david.anekin.rosales.DeathMsg;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerListener implements Listener
{
    /**
     * Held only for the getConfig call at the drop check; the constructor sets it and nothing in
     * this class reassigns it.
     */
    private DeathMsg plugin;
    
    /**
     * Takes the running plugin so the handler can read its config; a null instance goes unnoticed
     * here and fails only when a death reaches the drop check.
     */
    public PlayerListener(DeathMsg instance)
    {
        plugin = instance;
    }

    /**
     * Bukkit invokes this for each PlayerDeathEvent once the listener is registered with the
     * plugin manager. The server broadcasts the message set here, and the drop list emptied here
     * is what would otherwise fall to the ground.
     */
    @EventHandler
    public void onPlayerDeathEvent(PlayerDeathEvent event) 
    {
        Player player = event.getEntity();
        // Captured once before any rewrite, so every test below looks at the server's original
        // wording, never at a message set by an earlier branch.
        String deathMessage = event.getDeathMessage();
        // getEntity is already typed as Player, so this check is false only when the entity is
        // null.
        if (player instanceof Player) 
        {
            // Player names are shown in dark gray and filler text in gray. The first few messages
            // never switch to GRAY, so their whole text stays dark gray.
            if (deathMessage.contains("drowned")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + " is sleeping with the fishies");
            }
            if (deathMessage.contains("was slain by Zombie Pigman")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + " was mauled to death by a " + ChatColor.DARK_GRAY + " Zombie Pigman");
            }
            // The exclusion stops a Pigman death from also matching here; without it, this branch
            // would overwrite the Pigman message set just above with the plain Zombie line.
            if (deathMessage.contains("was slain by Zombie") && !deathMessage.contains("was slain by Zombie Pigman")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + " was mauled to death by a " + ChatColor.DARK_GRAY + "Zombie");
            }
            if (deathMessage.contains("was slain by Spider")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + " was bitten to death by a " + ChatColor.DARK_GRAY + "Spider");
            }
            if (deathMessage.contains("was slain by Silverfish")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + " was killed by the tiny and little " + ChatColor.DARK_GRAY + "Silverfish");
            }
            if (deathMessage.contains("was slain by Slime")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + " was squished to death by a " + ChatColor.DARK_GRAY + "Slime");
            }
            if (deathMessage.contains("was slain by Magma Cube")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + " was killed by a " + ChatColor.DARK_GRAY + "Magma Cube");
            }
            if (deathMessage.contains("was slain by Enderman")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " saw an " + ChatColor.DARK_GRAY + "Enderman" + ChatColor.GRAY + ", that was a bad idea");
            }
            // Separate from the Spider test, because 'was slain by Cave Spider' does not contain
            // 'was slain by Spider', so only this branch fires for it.
            if (deathMessage.contains("was slain by Cave Spider")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was bitten by the small but deadly " + ChatColor.DARK_GRAY + "CaveSpider");
            }
            if (deathMessage.contains("was slain by Iron Golem")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " mistakenly hit an " + ChatColor.DARK_GRAY + "IronGolem" + ChatColor.GRAY + ", that was the last thing " + ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY +  " hit");
            }
            if (deathMessage.contains("was slain by Wolf")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was mauled by an angry " + ChatColor.DARK_GRAY + "Wolf");
            }
            if (deathMessage.contains("was slain by Giant")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by an extremely rare " + ChatColor.DARK_GRAY + "Giant");
            }
            // Also true for 'was slain by Wither Skeleton'. The Wither Skeleton test further down
            // runs later and replaces this message, so that order must stay.
            if (deathMessage.contains("was slain by Wither")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " has " + ChatColor.DARK_GRAY + "Wither" + ChatColor.GRAY + "ed away");
            }
            if (deathMessage.contains("was slain by Skeleton")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " lost in hand to hand combat with a " + ChatColor.DARK_GRAY + "Skeleton");
            }
            if (deathMessage.contains("was slain by Blaze")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " got too close to a " + ChatColor.DARK_GRAY + "Blaze");
            }
            if (deathMessage.contains("was slain by Creeper")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was somehow killed a " + ChatColor.DARK_GRAY + "Creeper" + ChatColor.GRAY + " without it blowing up");
            }
            if (deathMessage.contains("was slain by Ghast")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by a " + ChatColor.DARK_GRAY + "Ghast");
            }
            if (deathMessage.contains("was slain by Witch")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by an evil " + ChatColor.DARK_GRAY + "Witch");
            }
            if (deathMessage.contains("was slain by Wither Skeleton")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was withered by a " + ChatColor.DARK_GRAY + "Wither Skeleton");
            }
            // Only a player killer is reported here; mob kills keep the messages above
            if (deathMessage.contains("was slain by") && player.getKiller() != null) {
                // The weapon shown in dark red is the enum name of the killer's held item, for
                // example DIAMOND_SWORD for a diamond sword. Because this branch comes after every
                // 'was slain by' mob test, it replaces their line whenever getKiller is set.
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was savagely killed by " + ChatColor.DARK_GRAY + player.getKiller().getName() + ChatColor.GRAY + " wielding their mighty " + ChatColor.DARK_RED + player.getKiller().getItemInHand().getType().name());
            }
            if (deathMessage.contains("was shot by Skeleton")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was sniped by a " + ChatColor.DARK_GRAY + "Skeleton");
            }
            // Same pattern as the melee case: a set getKiller replaces the Skeleton sniping line
            // above with the name of the player who shot.
            if (deathMessage.contains("was shot by") && player.getKiller() != null) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was shot by " + ChatColor.DARK_GRAY + player.getKiller().getName());
            }
            if (deathMessage.contains("was killed by Witch")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by an evil " + ChatColor.DARK_GRAY + "Witch");
            }
            // Also matches the Witch message just above, as well as 'was killed by magic' and 'was
            // killed by Ender Dragon'. The magic and dragon tests come later and overwrite this
            // one, while a Witch death with a set killer ends with this splash line.
            if (deathMessage.contains("was killed by") && player.getKiller() != null) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was splashed to death by " + ChatColor.DARK_GRAY + player.getKiller().getName());
            }
            if (deathMessage.contains("hit the ground too hard")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was flying for a moment and falling for another");
            }
            if (deathMessage.contains("fell out of the world")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " fell out of the world and into the dead");
            }
            if (deathMessage.contains("tried to swim in lava")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " forgot that lava is not the same as water");
            }
            if (deathMessage.contains("went up in flames")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was dancing in the flames");
            }
            if (deathMessage.contains("burned to death")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was burnt to a crisp");
            }
            if (deathMessage.contains("blew up")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " exploded into millions of pieces");
            }
            if (deathMessage.contains("was fireballed by Blaze")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was fireballed by a flaming " + ChatColor.DARK_GRAY + "Blaze");
            }
            if (deathMessage.contains("was fireballed by Ghast")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was fireballed by a flying " + ChatColor.DARK_GRAY + "Ghast");
            }
            if (deathMessage.contains("was killed by magic")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by magic");
            }
            if (deathMessage.contains("suffocated in a wall")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " went out gasping for air");
            }
            if (deathMessage.contains("was pricked to death")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was hugged to death by a cactus");
            }
            if (deathMessage.contains("starved to death")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " died from starvation");
            }
            // 'was shot by arrow' also contains 'was shot by', so when a killer is set, the
            // earlier player-shot line is replaced by this one.
            if (deathMessage.contains("was shot by arrow")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " took an arrow to the knee");
            }
            if (deathMessage.contains("withered away")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " died from wither poisoning");
            }
            // Matches any message containing 'died', such as a player name followed by 'died';
            // only the tests after this point can replace its result.
            if (deathMessage.contains("died")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " just dropped dead");
            }
            // 'was killed while trying to hurt' does not contain 'was killed by', so the earlier
            // killer tests leave these messages alone. The generic test below overrides the
            // Skeleton and Zombie lines when a killer is set.
            if (deathMessage.contains("was killed while trying to hurt Skeleton")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the armor of a " + ChatColor.DARK_GRAY + "Skeleton");
            }
            if (deathMessage.contains("was killed while trying to hurt Zombie")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the armor of a " + ChatColor.DARK_GRAY + "Zombie");
            }
            if (deathMessage.contains("was killed while trying to hurt") && player.getKiller() != null) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the armor of " + ChatColor.DARK_GRAY + player.getKiller().getName());
            }
            // The last message test, so an Ender Dragon death ends with this line even when the
            // earlier 'was killed by' branch fired.
            if (deathMessage.contains("was killed by Ender Dragon")) {
                event.setDeathMessage(ChatColor.DARK_GRAY + player.getName() + ChatColor.GRAY + " was killed by the mighty " + ChatColor.DARK_GRAY + "Ender Dragon");
            }
            // Runs on every death, whichever message was chosen. If the name of the world the
            // player died in appears in the config list 'disabledrops', the drop list is emptied
            // so nothing falls, and the dying player is told why.
            if (plugin.getConfig().getList("disabledrops").contains(player.getWorld().getName())) {
                event.getDrops().clear();player.sendMessage(ChatColor.BLUE + "Sorry but item drops are disabled in this world!");
            }
        }
    }
}
