/*
 * Offers two ways to make an item glow. addGlowTag works on the server's internal item classes by
 * reflection: it finds the version package, converts the Bukkit stack to an internal stack, makes
 * sure it has a tag compound, stores an empty "ench" list in it, and wraps the result as a Bukkit
 * stack again. addGlowEnchant adds a level-1 enchantment and hides enchantments on the tooltip.
 * The shown callers use addGlowEnchant.
 */
package io.brivatec.rankvouchers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemGlow {

	public static ItemStack addGlowTag(ItemStack item) {
		int flag = ConfigLoader.flag;
		try {
			
			String path = Bukkit.getServer().getClass().getPackage().getName();
		    // The server class package has the form org.bukkit.craftbukkit.<version>, so index 3
		    // is the version segment; a shorter package name throws
		    // ArrayIndexOutOfBoundsException, which no catch below handles.
		    String version = path.split("\\.")[3];

		    Class<?> craftItemStack = Class.forName(ReflectionNames.className("org.bukkit.craftbukkit."+version+".inventory.CraftItemStack"));
		    Class<?> itemStack = Class.forName(ReflectionNames.className("net.minecraft.server."+version+".ItemStack"));
		    Class<?> nbtTagCompound = Class.forName(ReflectionNames.className("net.minecraft.server."+version+".NBTTagCompound"));
		    Class<?> nbtTagList = Class.forName(ReflectionNames.className("net.minecraft.server."+version+".NBTTagList"));
		    Class<?> nbtBase = Class.forName(ReflectionNames.className("net.minecraft.server."+version+".NBTBase"));

		    Method itemAsNMSCopy = craftItemStack.getMethod(ReflectionNames.methodName("asNMSCopy", craftItemStack, new Class<?>[] {ItemStack.class}), ItemStack.class);
		    // asNMSCopy is static, hence the null receiver; callers must use the stack returned at
		    // the end rather than the one passed in.
		    Object nmsItem = itemAsNMSCopy.invoke(null, item);

		    Object itemCompound = null;

		    Method itemHasTag = nmsItem.getClass().getMethod(ReflectionNames.methodName("hasTag", nmsItem.getClass(), new Class<?>[0]));
		    boolean hasTag = (boolean) itemHasTag.invoke(nmsItem);

		    // An item without a tag gets a fresh compound attached, so the getTag lookup below is
		    // skipped.
		    if (!hasTag||flag!=0) {
		        itemCompound = nbtTagCompound.newInstance();
		        Method itemSetTag = nmsItem.getClass().getMethod(ReflectionNames.methodName("setTag", nmsItem.getClass(), new Class<?>[] {nbtTagCompound}), nbtTagCompound);
		        itemSetTag.invoke(nmsItem, itemCompound);
		    }

		    
		    Object listCompound=null;
		    // An item that already had a tag reuses its existing compound
		    if (itemCompound == null) {
		        Method getItemCompound = nmsItem.getClass().getMethod(ReflectionNames.methodName("getTag", nmsItem.getClass(), new Class<?>[0]));
		        itemCompound = getItemCompound.invoke(nmsItem);
		    }
		    listCompound = nbtTagList.newInstance();
		    Method setTag = itemCompound.getClass().getMethod(ReflectionNames.methodName("set", itemCompound.getClass(), new Class<?>[] {String.class, nbtBase}), String.class, nbtBase);
		    // Setting "ench" replaces any enchantment list the tag already held with an empty one.
		    setTag.invoke(itemCompound, "ench", listCompound);

		    // The edited compound is set again so both the new-tag and existing-tag paths leave it
		    // on the item.
		    Method itemSetTag = nmsItem.getClass().getMethod(ReflectionNames.methodName("setTag", nmsItem.getClass(), new Class<?>[] {nbtTagCompound}), nbtTagCompound);
		   itemSetTag.invoke(nmsItem, itemCompound);

		    Method mirror = craftItemStack.getMethod(ReflectionNames.methodName("asCraftMirror", craftItemStack, new Class<?>[] {itemStack}), itemStack);
		    item = (ItemStack) mirror.invoke(null, nmsItem);

		    return item;

		} catch (IllegalAccessException e) {
		    e.printStackTrace();
		} catch (IllegalArgumentException e) {
		    e.printStackTrace();
		} catch (InvocationTargetException e) {
		    e.printStackTrace();
		} catch (NoSuchMethodException e) {
		    e.printStackTrace();
		} catch (SecurityException e) {
		    e.printStackTrace();
		} catch (ClassNotFoundException e) {
		    e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		// Reached only after one of the caught reflection exceptions, so callers must handle a
		// null result.
		return null;
	}

	/**
	 * addUnsafeEnchantment skips the level and item-type checks, so this works on any material;
	 * the passed stack itself is changed and returned.
	 */
	public static ItemStack addGlowEnchant(ItemStack item) {
        ItemMeta itemMeta=null;
        item.addUnsafeEnchantment(Enchantment.WATER_WORKER, 1);
        // The meta is read after enchanting so that writing it back keeps the enchantment.
        itemMeta = item.getItemMeta();
        itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(itemMeta);
        return item;
    }
}
